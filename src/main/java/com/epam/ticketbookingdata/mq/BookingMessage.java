/*
 * Carries one booking request (user id, event id, seat number and ticket category) as a
 * Serializable value that JmsBookingProducer sends and JmsBookingConsumer reads back.
 */
package com.epam.ticketbookingdata.mq;

import com.epam.ticketbookingdata.model.Ticket;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString
public class BookingMessage implements Serializable {

    private Long userId;
    private Long eventId;
    private int place;
    private Ticket.Category category;

    public BookingMessage(Long userId, Long eventId, int place, Ticket.Category category) {
        this.userId = userId;
        this.eventId = eventId;
        this.place = place;
        this.category = category;
    }

}
