/*
 * Carries an event's id, title and date as a plain mutable bean with no validation, each field
 * staying 0 or null until its setter runs.
 */
package com.epam.ticketbookingdata.dto;

import java.util.Date;

public class EventDTO {
    private long id;
    private String title;
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

}
