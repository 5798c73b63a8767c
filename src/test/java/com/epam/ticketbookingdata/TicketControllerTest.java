/*
 * Tests the /api/tickets endpoints and the JMS booking path against the embedded ActiveMQ broker
 * and the shared database. Each booking test first makes a fresh user and event, so every place on
 * that event starts free. Queued bookings are confirmed by polling the event's booked tickets, and
 * queue traffic by reading enqueue counters from the broker. newEventAndUser must run before the
 * other helpers in a test, because it sets the userId they read.
 */
package com.epam.ticketbookingdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.epam.ticketbookingdata.dao.TicketDao;
import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.impl.EventImpl;
import com.epam.ticketbookingdata.model.impl.UserImpl;
import com.epam.ticketbookingdata.mq.BookingMessage;
import com.epam.ticketbookingdata.mq.JmsBookingProducer;

import java.util.Date;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Tickets other than in the REST booking test are booked through the facade, so that no queued
 * booking message arrives after a test has changed its tickets.
 */
@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class TicketControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private BookingFacade bookingFacade;

    @Autowired
    private TicketDao ticketDao;

    @Autowired
    private JmsBookingProducer jmsBookingProducer;

    /**
     * Set by newEventAndUser and read by bookThroughQueue and by the URLs the tests build.
     */
    private long userId;

    private Event newEventAndUser() {
        // The user has no name or email; only its generated id is needed.
        userId = bookingFacade.createUser(new UserImpl()).getId();
        EventImpl event = new EventImpl();
        event.setTitle("Show");
        event.setDate(new Date());
        return bookingFacade.createEvent(event);
    }

    private long ticketsAt(Event event, int place) {
        // Counts the event's booked tickets at one place, so 1 means booked once and 0 means not
        // yet.
        return bookingFacade.getBookedTicketsByEvent(event).stream().filter(t -> t.getPlace() == place).count();
    }

    /**
     * Sends a booking through the queue and waits, bounded, for the listener to store it. The
     * listener takes messages in order, so earlier messages have been handled by then too.
     */
    private long bookThroughQueue(Event event, int place) throws InterruptedException {
        jmsBookingProducer.sendBookingMessage(new BookingMessage(userId, event.getId(), place, Ticket.Category.BAR));
        // Polls at most 100 times at 100 ms, about 10 seconds, then returns whatever count there
        // is, so a lost message shows as 0 instead of a hang.
        for (int i = 0; i < 100 && ticketsAt(event, place) == 0; i++) {
            Thread.sleep(100);
        }
        return ticketsAt(event, place);
    }

    private long enqueued(String queue) throws Exception {
        // Reads the first registered broker's enqueue count, which covers every message ever sent
        // to that queue, so callers compare values taken before and after.
        return BrokerRegistry.getInstance().findFirst().getDestination(new ActiveMQQueue(queue))
                .getDestinationStatistics().getEnqueues().getCount();
    }

    @Test
    void createTicketStoresPlaceAndCategory() throws Exception {
        mockMvc.perform(post("/api/tickets").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"place\":5,\"category\":\"PREMIUM\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.place").value(5))
                .andExpect(jsonPath("$.category").value("PREMIUM"));
    }

    @Test
    void bookingAPlaceTwiceIsRefusedAndTheQueueAddsNoTicket() throws Exception {
        Event event = newEventAndUser();
        String url = "/api/tickets/" + userId + "?eventId=" + event.getId() + "&place=3&category=BAR";
        // Taken before any request so that only this test's messages are counted.
        long sent = enqueued("booking-queue");
        String answer = mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        // The fresh event has just this one booked ticket, so index 0 is the ticket booked over
        // REST.
        long ticketId = bookingFacade.getBookedTicketsByEvent(event).get(0).getId();
        assertEquals("Ticket booked successfully. Ticket ID: " + ticketId, answer);

        // Booking the same place on the same event again is refused with 400 and a fixed text.
        mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Failed to book ticket."));
        // An event id that does not exist is refused as well.
        mockMvc.perform(post("/api/tickets/" + userId + "?eventId=99999&place=3&category=BAR")
                        .contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isBadRequest());
        // Only the successful booking put a message on booking-queue; the two refusals sent none.
        assertEquals(sent + 1, enqueued("booking-queue"));

        // Waiting for place 4 also waits out the earlier message for place 3, since messages are
        // handled in order; place 3 must then still hold one ticket, so the queued copy of the
        // first booking added nothing.
        assertEquals(1, bookThroughQueue(event, 4));
        assertEquals(1, ticketsAt(event, 3));
    }

    @Test
    void bookedTicketsAreListedByUserAndByEvent() throws Exception {
        Event event = newEventAndUser();
        // Before any booking, both the by-user and the by-event lists answer 204.
        mockMvc.perform(get("/api/tickets/tickets/" + userId)).andExpect(status().isNoContent());
        mockMvc.perform(get("/api/tickets/byEvent/" + event.getId())).andExpect(status().isNoContent());

        bookingFacade.bookTicket(userId, event.getId(), 7, Ticket.Category.STANDARD);
        mockMvc.perform(get("/api/tickets/tickets/" + userId))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].place").value(7));
        mockMvc.perform(get("/api/tickets/byEvent/" + event.getId()))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[0].place").value(7));
    }

    @Test
    void cancelDeletesTheTicketOnce() throws Exception {
        Event event = newEventAndUser();
        Ticket ticket = bookingFacade.bookTicket(userId, event.getId(), 1, Ticket.Category.PREMIUM);
        // A second cancel of the same id finds nothing and answers 404.
        mockMvc.perform(delete("/api/tickets/tickets/" + ticket.getId())).andExpect(status().isOk());
        mockMvc.perform(delete("/api/tickets/tickets/" + ticket.getId())).andExpect(status().isNotFound());
    }

    @Test
    void preloadLeavesBookedAndUnbookedTicketsAsTheyWere() throws Exception {
        Event event = newEventAndUser();
        assertNotNull(bookingFacade.bookTicket(userId, event.getId(), 2, Ticket.Category.BAR));
        // Reuses the other test to add a ticket with no user or event, so booked and unbooked
        // tickets both exist before the preload.
        createTicketStoresPlaceAndCategory();
        long before = ticketDao.count();
        mockMvc.perform(post("/api/tickets/tickets/preloadTickets")).andExpect(status().isOk());
        // The preload must leave the ticket count unchanged, adding and removing nothing.
        assertEquals(before, ticketDao.count());
    }

    @Test
    void aQueuedBookingForAFreePlaceIsBooked() throws Exception {
        Event event = newEventAndUser();
        assertEquals(1, bookThroughQueue(event, 8));
    }

    @Test
    void aQueuedBookingThatFailsIsRedeliveredAndDeadLettered() throws Exception {
        Event event = newEventAndUser();
        long deadLettered = enqueued("ActiveMQ.DLQ");
        // User 99999 does not exist, so each delivery of this booking fails until the broker moves
        // the message to ActiveMQ.DLQ.
        jmsBookingProducer.sendBookingMessage(new BookingMessage(99999L, event.getId(), 9, Ticket.Category.BAR));
        // Allows up to 200 polls at 100 ms, about 20 seconds, because redelivery delays add up
        // before the message is dead-lettered.
        for (int i = 0; i < 200 && enqueued("ActiveMQ.DLQ") == deadLettered; i++) {
            Thread.sleep(100);
        }
        assertEquals(deadLettered + 1, enqueued("ActiveMQ.DLQ"));
    }
}
