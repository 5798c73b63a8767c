/*
 * Single entry point for booking operations over events, users, tickets and user accounts;
 * BookingFacadeImpl forwards each call to a service for that domain. Creating an event or a ticket
 * takes an entity class rather than a model interface, so callers must build the persistence type
 * themselves.
 */
package com.epam.ticketbookingdata.facade;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.model.impl.EventImpl;
import com.epam.ticketbookingdata.model.impl.TicketImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface BookingFacade {
    Event getEventById(long eventId);

    List<Event> getEventsByTitle(String title, int pageSize, int pageNum);

    List<Event> getEventsForDay(Date day, int pageSize, int pageNum);

    Event createEvent(EventImpl event);

    Event updateEvent(EventImpl event);

    boolean deleteEvent(long eventId);

    User getUserById(long userId);

    User getUserByEmail(String email);

    List<User> getUsersByName(String name);

    /**
     * Declared as Object rather than a typed list, so callers must cast the result before they can
     * use it.
     */
    Object getUsers();

    User createUser(User user);

    User updateUser(User user);

    boolean deleteUser(long userId);


    Ticket bookTicket(long userId, long eventId, int place, Ticket.Category category);

    List<Ticket> getBookedTicketsByUser(User user);

    List<Ticket> getBookedTicketsByEvent(Event event);

    boolean cancelTicket(long ticketId);

    void preloadTickets();

    Ticket createTicket(TicketImpl ticket);

    UserAccount refillAccount(long userId, BigDecimal amount);
}
