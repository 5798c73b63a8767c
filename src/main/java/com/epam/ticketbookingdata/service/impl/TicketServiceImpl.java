/*
 * Books, lists and cancels tickets through TicketDao, using EventService to confirm that the event
 * exists before a booking. bookTicket builds the ticket, checks the event and whether any ticket
 * of that event already holds the place, and saves only if both checks pass; otherwise it returns
 * null. Cancel runs in a transaction and reports success from the DAO's affected row count.
 */
package com.epam.ticketbookingdata.service.impl;

import com.epam.ticketbookingdata.dao.TicketDao;
import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.TicketImpl;
import com.epam.ticketbookingdata.model.impl.UserImpl;
import com.epam.ticketbookingdata.service.EventService;
import com.epam.ticketbookingdata.service.TicketService;
import com.epam.ticketbookingdata.service.UserService;

import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TicketServiceImpl implements TicketService {

    private static final Logger LOGGER = LoggerFactory.getLogger(TicketServiceImpl.class);
    private final UserService userService;
    private final EventService eventService;
    private final TicketDao ticketDao;


    public TicketServiceImpl(UserService userService, EventService eventService, TicketDao ticketDao) {
        this.userService = userService;
        this.eventService = eventService;
        this.ticketDao = ticketDao;
    }

    @Override
    public Ticket createTicket(TicketImpl ticket) {
        LOGGER.info("Creating ticket: {}", ticket);
        return ticketDao.save(ticket);
    }

    @Override
    public Ticket bookTicket(long userId, long eventId, int place, Ticket.Category category) {
        LOGGER.info("Booking ticket for userId: {}, eventId: {}, place: {}, category: {}", userId, eventId, place, category);
        // The ticket is filled in before the checks, but nothing is persisted until they pass.
        TicketImpl ticket = new TicketImpl();
        ticket.setUserId(userId);
        ticket.setEventId(eventId);
        ticket.setPlace(place);
        ticket.setCategory(category);
        Event event = eventService.getEventById(eventId);
        // Null covers both an unknown event and a taken place, so callers cannot tell the two
        // apart from the result.
        if (event == null || isPlaceAlreadyBooked(event, place)) {
            return null;
        }
        return ticketDao.save(ticket);
    }

    @Override
    public List<Ticket> getBookedTicketsByUser(User user) {
        LOGGER.info("Fetching booked tickets for user with ID: {}", user.getId());
        // The cast requires a UserImpl; any other User implementation throws ClassCastException.
        return ticketDao.getBookedTicketsByUser((UserImpl) user);
    }

    @Override
    public List<Ticket> getBookedTicketsByEvent(Event event) {
        LOGGER.info("Fetching booked tickets for event with ID: {}", event.getId());
        return ticketDao.getBookedTicketsByEvent(event);
    }

    @Override
    @Transactional
    public boolean cancelTicket(long ticketId) {
        LOGGER.info("Cancelling ticket with ID: {}", ticketId);
        // Any affected row counts as cancelled; zero rows, such as for an unknown id, gives false.
        return ticketDao.cancelTicket(ticketId) > 0;
    }

    @Override
    public List<TicketImpl> getAllTickets() {
        LOGGER.info("Fetching all tickets");
        return ticketDao.findAll();
    }

    @Override
    public boolean isPlaceAlreadyBooked(Event event, int place) {
        // Извлекаем все забронированные билеты для события
        List<Ticket> existingTickets = getBookedTicketsByEvent(event);

        // Проверяем, есть ли уже билет, забронированный на то же место
        return existingTickets.stream()
                .anyMatch(ticket -> ticket.getPlace() == place);
    }

}
