/*
 * Mutable carrier for a ticket's id, category and place, with plain getters and setters; it holds
 * no user or event link, so those stay on the entity.
 */
package com.epam.ticketbookingdata.dto;

import com.epam.ticketbookingdata.model.Ticket;

public class TicketDTO {
    private long id;
    private Ticket.Category category;
    private int place;

    public long getId() {
        return id;
    }

    public Ticket.Category getCategory() {
        return category;
    }

    public int getPlace() {
        return place;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setCategory(final Ticket.Category category) {
        this.category = category;
    }

    public void setPlace(final int place) {
        this.place = place;
    }

}
