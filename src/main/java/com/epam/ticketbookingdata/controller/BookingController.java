/*
 * Exposes REST endpoints for booking a ticket and refilling a user's account, both delegating to
 * BookingFacade. A booking goes through the facade first, and only when it yields a ticket is the
 * request body sent as a JMS message to the booking queue, after its fields are overwritten with
 * the path and query values. In either endpoint, a null result from the facade becomes a 400
 * response with a fixed text.
 */
package com.epam.ticketbookingdata.controller;

import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.mq.BookingMessage;
import com.epam.ticketbookingdata.mq.JmsBookingProducer;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class BookingController {

    private static final Logger LOGGER = LoggerFactory.getLogger(BookingController.class);

    private final BookingFacade bookingFacade;

    private final JmsTemplate jmsTemplate;

    private final JmsBookingProducer jmsBookingProducer;

    @Autowired
    public BookingController(BookingFacade bookingFacade, JmsTemplate jmsTemplate, JmsBookingProducer jmsBookingProducer) {
        this.bookingFacade = bookingFacade;
        this.jmsTemplate = jmsTemplate;
        this.jmsBookingProducer = jmsBookingProducer;
    }

    @PostMapping("/tickets/{userId}")
    public ResponseEntity<String> bookTicket(@PathVariable long userId,
                                             @RequestParam long eventId,
                                             @RequestParam int place,
                                             @RequestParam Ticket.Category category,
                                             @RequestBody BookingMessage bookingMessage) {
        LOGGER.info("Calling bookTicket with userId: {}, eventId: {}, place: {}, category: {}", userId, eventId, place, category);

        // Booking happens before the message is built, so when the facade returns null nothing is
        // queued.
        Ticket bookedTicket = bookingFacade.bookTicket(userId, eventId, place, category);
        // Any user, event, place or category sent in the body is replaced by the request's own
        // values, so the queued message matches the booking that was attempted.
        bookingMessage.setUserId(userId);
        bookingMessage.setEventId(eventId);
        bookingMessage.setPlace(place);
        bookingMessage.setCategory(category);

        if (bookedTicket != null) {
            // The JmsTemplate's configured message converter turns the message into a JMS message
            // for the destination named booking-queue, after which the caller gets status 201 and
            // text such as "Ticket booked successfully. Ticket ID: 7".
            jmsTemplate.convertAndSend("booking-queue", bookingMessage);
            String responseMessage = "Ticket booked successfully. Ticket ID: " + bookedTicket.getId();
            return ResponseEntity.status(HttpStatus.CREATED).body(responseMessage);
        } else {
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Failed to book ticket.");
        }
    }

    @PostMapping("/users/{userId}/refillAccount")
    public ResponseEntity<String> refillAccount(@PathVariable long userId, @RequestParam BigDecimal amount) {
        LOGGER.info("Calling refillAccount with userId: {}, amount: {}", userId, amount);

        // The returned account carries the balance after the refill, and that balance is echoed in
        // the 200 response text.
        UserAccount userAccount = bookingFacade.refillAccount(userId, amount);
        if (userAccount != null) {
            String responseMessage = "Account refilled successfully. New balance: " + userAccount.getBalance();
            return ResponseEntity.ok(responseMessage);
        } else {
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("Failed to refill account.");
        }
    }
}
