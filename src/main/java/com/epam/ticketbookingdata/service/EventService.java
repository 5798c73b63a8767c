/*
 * Declares event lookup by id, by title or by calendar day with page size and page number, plus
 * creating, updating and deleting events.
 */
package com.epam.ticketbookingdata.service;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.impl.EventImpl;

import java.util.Date;
import java.util.List;

public interface EventService {

    Event getEventById(long eventId);
    List<Event> getEventsByTitle(String title, int pageSize, int pageNum);

    List<Event> getEventsForDay(Date day, int pageSize, int pageNum);

    Event createEvent(EventImpl event);

    Event updateEvent(EventImpl event);

    boolean deleteEvent(long eventId);

}
