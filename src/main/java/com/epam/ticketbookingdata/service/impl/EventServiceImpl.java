/*
 * Serves event queries and changes on top of EventDao, logging each call. Title and day searches
 * load all matching events and then cut out one page in memory, with pages counted from 1. Create,
 * update and delete go straight to the DAO, and the checks in create and update only log.
 */
package com.epam.ticketbookingdata.service.impl;

import com.epam.ticketbookingdata.dao.EventDao;
import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.impl.EventImpl;
import com.epam.ticketbookingdata.service.EventService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EventServiceImpl implements EventService {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventServiceImpl.class);
    private final EventDao eventDao;

    public EventServiceImpl(EventDao eventDao) {
        this.eventDao = eventDao;
    }

    @Override
    public Event getEventById(long eventId) {
        LOGGER.info("Fetching event with ID: {}", eventId);
        // Returns null, not an empty Optional, when no event has this id.
        return eventDao.findById(eventId).orElse(null);
    }

    @Override
    public List<Event> getEventsByTitle(String title, int pageSize, int pageNum) {
        LOGGER.info("Fetching events by title: {}, pageSize: {}, pageNum: {}", title, pageSize, pageNum);
        List<Event> allEvents = eventDao.getEventsByTitle(title);
        // Pages are 1-based: pageSize 10 and pageNum 2 give indices 10 to min(20, size). A pageNum
        // below 1 or a start past the list size makes subList throw IndexOutOfBoundsException.
        int startIndex = (pageNum - 1) * pageSize;
        int endIndex = Math.min(startIndex + pageSize, allEvents.size());
        // The result is a view backed by the DAO's list, not a copy.
        return allEvents.subList(startIndex, endIndex);
    }

    @Override
    public List<Event> getEventsForDay(Date day, int pageSize, int pageNum) {
        LOGGER.info("Fetching events for day: {}, pageSize: {}, pageNum: {}", day, pageSize, pageNum);
        List<EventImpl> allEvents = eventDao.findAll();
        List<Event> eventsForDay = new ArrayList<>();
        // The search date and each event date are both cut to midnight in the default time zone,
        // so 14:30 and 09:00 on the same day compare equal.
        Calendar searchCalendar = Calendar.getInstance();
        searchCalendar.setTime(day);
        searchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        searchCalendar.set(Calendar.MINUTE, 0);
        searchCalendar.set(Calendar.SECOND, 0);
        searchCalendar.set(Calendar.MILLISECOND, 0);
        for (Event event : allEvents) {
            Calendar eventCalendar = Calendar.getInstance();
            eventCalendar.setTime(event.getDate());
            eventCalendar.set(Calendar.HOUR_OF_DAY, 0);
            eventCalendar.set(Calendar.MINUTE, 0);
            eventCalendar.set(Calendar.SECOND, 0);
            eventCalendar.set(Calendar.MILLISECOND, 0);
            if (eventCalendar.getTime().equals(searchCalendar.getTime())) {
                eventsForDay.add(event);
            }
        }
        int startIndex = (pageNum - 1) * pageSize;
        int endIndex = Math.min(startIndex + pageSize, eventsForDay.size());
        // Copied into a new list so the caller does not hold a view of the filtered list.
        return new ArrayList<>(eventsForDay.subList(startIndex, endIndex));
    }

    @Override
    public Event createEvent(EventImpl event) {
        LOGGER.info("Creating event: {}", event);

        // Проверка входных данных
        if (event.getTitle() == null || event.getTitle().isEmpty()) {
            // Only logs; a null or empty title still reaches save.
            LOGGER.error("Event title is empty.");
        }

        return eventDao.save(event);
    }

    @Override
    public Event updateEvent(EventImpl event) {
        LOGGER.info("Updating event: {}", event);

        // Проверка корректности входных данных
        if (event.getId() <= 0) {
            // Only logs; an id of zero or below still reaches save.
            LOGGER.error("Invalid event ID for update: {}", event.getId());
        }

        return eventDao.save(event);
    }

    @Override
    public boolean deleteEvent(long eventId) {
        Event eventToDelete = eventDao.getById(eventId);
        // The cast requires the DAO to return an EventImpl, and the method reports true whenever
        // delete returns without throwing.
        eventDao.delete((EventImpl) eventToDelete);
        LOGGER.info("Deleting event with ID: {}", eventId);
        return true;
    }

}
