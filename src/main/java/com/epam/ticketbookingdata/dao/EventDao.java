/*
 * Spring Data repository for EventImpl entities keyed by Long; besides the inherited CRUD methods,
 * it derives a query from the method name that returns events whose title equals the argument.
 */
package com.epam.ticketbookingdata.dao;

import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.impl.EventImpl;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventDao extends JpaRepository<EventImpl, Long> {
    List<Event> getEventsByTitle(String title);
}
