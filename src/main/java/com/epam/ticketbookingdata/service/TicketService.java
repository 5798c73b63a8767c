/*
 * Declares ticket operations: creating and booking tickets, listing booked tickets per user or
 * event, cancelling by id, listing all tickets and checking whether an event's place is taken.
 */
package com.epam.ticketbookingdata.service;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.TicketImpl;

import java.util.List;

public interface TicketService {

    Ticket createTicket(TicketImpl ticket);

    Ticket bookTicket(long userId, long eventID, int place, Ticket.Category category);

    List<Ticket> getBookedTicketsByUser(User user);
    List<Ticket> getBookedTicketsByEvent(Event event);
    boolean cancelTicket(long ticketId);

    List<TicketImpl> getAllTickets();

    boolean isPlaceAlreadyBooked(Event event, int place);

}
