/*
 * Maps a ticket to the tickets table, holding its place, its category stored by enum name, and its
 * user and event both as raw ids and as lazily loaded entities over the same columns.
 */
package com.epam.ticketbookingdata.model.impl;

import com.epam.ticketbookingdata.model.Ticket;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * userId and eventId write the user_id and event_id columns; user and event read the same columns.
 * A ticket created without a user or event leaves them null, and the id getters then return 0.
 */
@Entity
@Table(name = "tickets")
@Getter
@Setter
@NoArgsConstructor
@ToString
public class TicketImpl implements Ticket {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private int place;
    /**
     * Storing the constant's name keeps rows valid if constants are reordered, but renaming a
     * constant leaves existing rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    private Category category;
    @Column(name = "user_id")
    private Long userId;
    @Column(name = "event_id")
    private Long eventId;

    /**
     * Kept out of toString so that printing a ticket does not load the lazy user, and likewise the
     * event below.
     */
    @ToString.Exclude
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", insertable = false, updatable = false)
    private UserImpl user;

    @ToString.Exclude
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "event_id", insertable = false, updatable = false)
    private EventImpl event;

    @Override
    public long getUserId() {
        // Unboxing a null Long would throw, so the null check comes first; a caller cannot tell a
        // missing user from id 0.
        return userId == null ? 0 : userId;
    }

    @Override
    public void setUserId(long userId) {
        // The long is boxed on assignment, so after any call, even with 0, the column is written
        // with a number rather than null.
        this.userId = userId;
    }

    @Override
    public long getEventId() {
        // Same null guard as getUserId, applied to the event column.
        return eventId == null ? 0 : eventId;
    }

    @Override
    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

}
