/*
 * Maps REST calls under /api/tickets onto BookingFacade for creating, listing, cancelling and
 * preloading tickets, converting Ticket objects into TicketDTO through convertToTicketDTO. The
 * listing endpoints first look up the user or event by id and pass the result, null included,
 * straight to the facade. Empty lists answer 204, and the nested tickets path segment gives URLs
 * such as /api/tickets/tickets/5.
 */
package com.epam.ticketbookingdata.controller;

import com.epam.ticketbookingdata.dto.TicketDTO;
import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.TicketImpl;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tickets")
public class TicketController {

    private static final Logger LOGGER = LoggerFactory.getLogger(TicketController.class);

    private final BookingFacade bookingFacade;

    @Autowired
    public TicketController(BookingFacade bookingFacade) {
        this.bookingFacade = bookingFacade;
    }

    @PostMapping
    public ResponseEntity<TicketDTO> createTicket(@RequestBody TicketDTO ticketDTO) {
        LOGGER.info("Creating ticket: {}", ticketDTO);

        // Only place and category are taken from the body; no event, user or id is set on the new
        // ticket before the facade stores it.
        TicketImpl newTicket = new TicketImpl();
        newTicket.setPlace(ticketDTO.getPlace());
        newTicket.setCategory(ticketDTO.getCategory());
        Ticket createdTicket = bookingFacade.createTicket(newTicket);
        // A null from the facade is reported as 400 with an empty body, and success answers 200
        // rather than the 201 that event creation uses.
        if (createdTicket != null) {
            TicketDTO createdTicketDTO = convertToTicketDTO(createdTicket);
            return ResponseEntity.ok(createdTicketDTO);
        } else {
            return ResponseEntity.badRequest().build();
        }
    }

    @GetMapping("/tickets/{userId}")
    public ResponseEntity<List<TicketDTO>> getBookedTickets(@PathVariable long userId) {
        LOGGER.info("Calling getBookedTickets with userId: {}", userId);

        // getUserById's result is not checked, so an unknown user id is handled however
        // getBookedTicketsByUser treats its argument.
        User user = bookingFacade.getUserById(userId);
        List<Ticket> bookedTickets = bookingFacade.getBookedTicketsByUser(user);
        // Conversion happens before the check, and an empty list still ends in 204 with no body.
        List<TicketDTO> bookedTicketDTOs = convertToDTOList(bookedTickets);
        if (bookedTickets.isEmpty()) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.ok(bookedTicketDTOs);
        }
    }

    @GetMapping("/byEvent/{eventId}")
    public ResponseEntity<List<TicketDTO>> getBookedTicketsByEvent(@PathVariable long eventId) {
        LOGGER.info("Calling getBookedTicketsByEvent with eventId: {}", eventId);

        // As with users, the event lookup is not checked for null before the tickets are fetched.
        Event event = bookingFacade.getEventById(eventId);
        List<Ticket> bookedTickets = bookingFacade.getBookedTicketsByEvent(event);
        List<TicketDTO> bookedTicketDTOs = convertToDTOList(bookedTickets);
        if (bookedTickets.isEmpty()) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.ok(bookedTicketDTOs);
        }
    }

    @DeleteMapping("/tickets/{ticketId}")
    public ResponseEntity<String> cancelTicket(@PathVariable long ticketId) {
        LOGGER.info("Calling cancelTicket with ticketId: {}", ticketId);

        // A false result from the facade answers 404 with an empty body.
        boolean cancelled = bookingFacade.cancelTicket(ticketId);
        if (cancelled) {
            return ResponseEntity.ok("Ticket cancelled successfully");
        } else {
            return ResponseEntity.notFound().build();
        }
    }

@PostMapping("/tickets/preloadTickets")
public ResponseEntity<String> preloadTickets() {
    LOGGER.info("Calling preloadTickets");

    // The response is 200 whenever preloadTickets returns; anything it throws goes to the
    // registered exception resolvers instead.
    bookingFacade.preloadTickets();
    return ResponseEntity.ok("Tickets preloaded successfully.");
}
    /**
     * Only id, place and category are copied into the response object.
     */
    private TicketDTO convertToTicketDTO(Ticket ticket) {
        TicketDTO ticketDTO = new TicketDTO();
        ticketDTO.setId(ticket.getId());
        ticketDTO.setPlace(ticket.getPlace());
        ticketDTO.setCategory(ticket.getCategory());
        return ticketDTO;
    }

    private List<TicketDTO> convertToDTOList(List<Ticket> tickets) {
        return tickets.stream()
                .map(this::convertToTicketDTO)
                .collect(Collectors.toList());
    }
}
