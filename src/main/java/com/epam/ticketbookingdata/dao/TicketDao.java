/*
 * Spring Data repository for TicketImpl rows keyed by Long, adding two JPQL write queries that
 * each change one ticket by id and two lookups derived from method names.
 */
package com.epam.ticketbookingdata.dao;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.Ticket;
import com.epam.ticketbookingdata.model.impl.EventImpl;
import com.epam.ticketbookingdata.model.impl.TicketImpl;
import com.epam.ticketbookingdata.model.impl.UserImpl;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TicketDao extends JpaRepository<TicketImpl, Long> {

    /**
     * Overwrites the user, event, place and category of the row with ticketId in place and returns
     * the affected row count, so 0 means no such ticket.
     */
    @Modifying
    @Query("UPDATE TicketImpl t SET t.user = :user, t.event = :event, t.place = :place, t.category = :category "
            + "WHERE t.id = :ticketId")
    int bookTicket(@Param("ticketId") long ticketId, @Param("user") UserImpl user,
            @Param("event") EventImpl event, @Param("place") int place,
            @Param("category") Ticket.Category category);

    List<Ticket> getBookedTicketsByUser(UserImpl user);

    List<Ticket> getBookedTicketsByEvent(Event event);

    /**
     * Bulk JPQL delete by id, which bypasses entity cascades; it returns 1 when a row was removed
     * and 0 when the id was absent.
     */
    @Modifying
    @Query("DELETE FROM TicketImpl t WHERE t.id = :ticketId")
    int cancelTicket(@Param("ticketId") long ticketId);
}
