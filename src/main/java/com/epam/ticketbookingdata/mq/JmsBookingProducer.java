/*
 * Publishes booking messages to the queue named booking-queue via Spring's JmsTemplate, which
 * converts each message object before sending.
 */
package com.epam.ticketbookingdata.mq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

@Component
public class JmsBookingProducer {

    private static final Logger LOGGER = LoggerFactory.getLogger(JmsBookingProducer.class);
    private final JmsTemplate jmsTemplate;
    /**
     * Must match the destination of the listener in JmsBookingConsumer, or messages sent here are
     * never consumed there.
     */
    private static final String BOOKING_QUEUE = "booking-queue";

    @Autowired
    public JmsBookingProducer(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    public void sendBookingMessage(BookingMessage bookingMessage) {
        LOGGER.info("Sending booking message: {}", bookingMessage);
        jmsTemplate.convertAndSend(BOOKING_QUEUE, bookingMessage);
    }

}
