/*
 * Model contract for a ticket that refers to its event and its user by numeric id, with a place
 * and one of three categories.
 */
package com.epam.ticketbookingdata.model;

public interface Ticket {
    public long getId();

    public void setId(long id);

    long getEventId();

    void setEventId(long eventId);

    long getUserId();

    void setUserId(long userId);

    Category getCategory();

    void setCategory(Category category);

    int getPlace();

    void setPlace(int place);

    enum Category {
        STANDARD, PREMIUM, BAR
    }
}
