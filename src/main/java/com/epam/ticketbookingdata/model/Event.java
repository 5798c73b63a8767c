/*
 * Model contract for an event in which the id, title and date can be read and written, while the
 * ticket price can only be read.
 */
package com.epam.ticketbookingdata.model;

import java.math.BigDecimal;
import java.util.Date;

public interface Event {
    long getId();

    void setId(long id);

    String getTitle();

    void setTitle(String title);

    Date getDate();

    void setDate(Date date);

    BigDecimal getTicketPrice();
}
