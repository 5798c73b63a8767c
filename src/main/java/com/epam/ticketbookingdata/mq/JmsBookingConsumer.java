/*
 * Listens on the booking queue and turns each received booking message into a ticket booking
 * through the ticket service, logging every step.
 */
package com.epam.ticketbookingdata.mq;

import com.epam.ticketbookingdata.service.TicketService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.stereotype.Component;

@Component
public class JmsBookingConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(JmsBookingConsumer.class);
    private final TicketService ticketService;

    @Autowired
    public JmsBookingConsumer(TicketService ticketService) {
        this.ticketService = ticketService;
    }

    @JmsListener(destination = "booking-queue")
    public void receiveBookingMessage(BookingMessage bookingMessage) {
        try {
            LOGGER.info("Received booking message: {}", bookingMessage);
            // A null userId is logged and the message is dropped without an exception; eventId is
            // not checked, and a null there throws NullPointerException when unboxed to long for
            // bookTicket.
            if (bookingMessage.getUserId() == null) {
                LOGGER.error("Received booking message with null userId: {}", bookingMessage);
                return;
            }
            ticketService.bookTicket(bookingMessage.getUserId(), bookingMessage.getEventId(), bookingMessage.getPlace(), bookingMessage.getCategory());
            // Logged even when bookTicket returns null for an unknown event or a taken place,
            // since the result is not inspected.
            LOGGER.info("Booking message processed successfully: {}", bookingMessage);
        } catch (Exception e) {
            LOGGER.error("Error processing booking message: {}", bookingMessage, e);
            // Rethrowing after logging lets the listener container see the failure instead of
            // treating the message as handled.
            throw e;
        }
    }

}
