/*
 * Implements the booking facade by logging most calls and forwarding each one to one of four
 * injected services, adding logic of its own in only two places. preloadTickets reads every stored
 * ticket and books it again with its own user, event, place and category. refillAccount loads a
 * user's account, adds an amount to its balance and writes it back within one transaction. Casts
 * to UserImpl and UserAccountImpl tie these paths to those entity classes.
 */
package com.epam.ticketbookingdata.facade;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.model.impl.EventImpl;
import com.epam.ticketbookingdata.model.impl.TicketImpl;
import com.epam.ticketbookingdata.model.impl.UserAccountImpl;
import com.epam.ticketbookingdata.model.impl.UserImpl;
import com.epam.ticketbookingdata.service.UserAccountService;
import com.epam.ticketbookingdata.service.impl.EventServiceImpl;
import com.epam.ticketbookingdata.service.impl.TicketServiceImpl;
import com.epam.ticketbookingdata.service.impl.UserServiceImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BookingFacadeImpl implements BookingFacade {
    private static final Logger LOGGER = LoggerFactory.getLogger(BookingFacadeImpl.class);
    /**
     * Three services are injected as concrete classes, so only those implementations fit this
     * constructor, while the account service is taken by its interface.
     */
    private final UserServiceImpl userService;
    private final EventServiceImpl eventService;
    private final TicketServiceImpl ticketService;
    private final UserAccountService userAccountService;

    /**
     * Constructor injection keeps all four dependencies final, so the facade is fully wired once
     * Spring builds it and never swaps them afterwards.
     */
    @Autowired
    public BookingFacadeImpl(UserServiceImpl userService, EventServiceImpl eventService,
                             TicketServiceImpl ticketService, UserAccountService userAccountService) {
        this.userService = userService;
        this.eventService = eventService;
        this.ticketService = ticketService;
        this.userAccountService = userAccountService;
    }

    public Event getEventById(long eventId) {
        LOGGER.info("Getting event by ID: {}", eventId);
        return eventService.getEventById(eventId);
    }

    /**
     * The title, page size and page number pass unchanged to the event service, and only the title
     * is logged.
     */
    public List<Event> getEventsByTitle(String title, int pageSize, int pageNum) {
        LOGGER.info("Getting events by title: {}", title);
        return eventService.getEventsByTitle(title, pageSize, pageNum);
    }

    public List<Event> getEventsForDay(Date day, int pageSize, int pageNum) {
        LOGGER.info("Getting events for day: {}", day);
        return eventService.getEventsForDay(day, pageSize, pageNum);
    }

    public Event createEvent(EventImpl event) {
        LOGGER.info("Creating event: {}", event);
        return eventService.createEvent(event);
    }

    public Event updateEvent(EventImpl event) {
        LOGGER.info("Updating event: {}", event);
        return eventService.updateEvent(event);
    }

    public boolean deleteEvent(long eventId) {
        LOGGER.info("Deleting event with ID: {}", eventId);
        return eventService.deleteEvent(eventId);
    }

    public User getUserById(long userId) {
        LOGGER.info("Getting user by ID: {}", userId);
        return userService.getUserById(userId);
    }

    public User getUserByEmail(String email) {
        LOGGER.info("Getting user with email: {}", email);
        return userService.getUserByEmail(email);
    }

    public List<User> getUsersByName(String name) {
        LOGGER.info("Getting user with name: {}", name);
        return userService.getUsersByName(name);
    }

    public Object getUsers() {
        LOGGER.info("Getting all users");
        return userService.getUsers();
    }

    /**
     * The cast means any User that is not a UserImpl fails here with a ClassCastException before
     * it reaches the service.
     */
    public User createUser(User user) {
        LOGGER.info("Creating user: {}", user);
        return userService.createUser((UserImpl) user);
    }

    public User updateUser(User user) {
        LOGGER.info("Updating user: {}", user);
        return userService.updateUser((UserImpl) user);
    }

    public boolean deleteUser(long userId) {
        LOGGER.info("Deleting user with userId: {}", userId);
        return userService.deleteUser(userId);
    }

    /**
     * The transaction spans the whole service call, so the ticket service's writes commit or roll
     * back together; unlike the methods around it, this one logs nothing.
     */
    @Transactional
    public Ticket bookTicket(long userId, long eventId, int place, Ticket.Category category) {
            return ticketService.bookTicket(userId, eventId, place, category);
    }

    public List<Ticket> getBookedTicketsByUser(User user) {
        LOGGER.info("Getting bookedTickets by user: {}", user);
        return ticketService.getBookedTicketsByUser(user);
    }

    public List<Ticket> getBookedTicketsByEvent(Event event) {
        LOGGER.info("Getting bookedTickets by event: {}", event);
        return ticketService.getBookedTicketsByEvent(event);
    }

    public boolean cancelTicket(long ticketId) {
        LOGGER.info("Deleting ticket with ticketId: {}", ticketId);
        return ticketService.cancelTicket(ticketId);
    }

    public void preloadTickets(){
        List<TicketImpl> ticketList = ticketService.getAllTickets();
        for (Ticket ticket : ticketList) {
            ticketService.bookTicket(ticket.getUserId(), ticket.getEventId(), ticket.getPlace(), ticket.getCategory());
        }
    }

    @Override
    public Ticket createTicket(TicketImpl ticket) {
        LOGGER.info("Creating ticket: {}", ticket);
        return ticketService.createTicket(ticket);
    }

    /**
     * The account read and the balance write run in one transaction.
     */
    @Override
    @Transactional
    public UserAccount refillAccount(long userId, BigDecimal amount) {
        LOGGER.info("Refilling account for user with userId: {}", userId);
        UserAccount userAccount = userAccountService.getUserAccount(userId);
        // A missing account yields null instead of an exception, so callers must check the result.
        if (userAccount == null) {
            LOGGER.info("User account not found for userId: " + userId);
            return null;
        }
        // Adds the amount to the current balance: for example, 50.00 plus 25.50 gives 75.50. A
        // negative amount lowers the balance, since nothing here checks the sign.
        BigDecimal currentBalance = userAccount.getBalance();
        BigDecimal newBalance = currentBalance.add(amount);
        userAccount.setBalance(newBalance);
        // Casts back to the entity class the service expects, so an account of any other
        // UserAccount implementation would throw a ClassCastException.
        return userAccountService.updateUserAccount((UserAccountImpl) userAccount);
    }
}
