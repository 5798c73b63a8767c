/*
 * Maps an event to one row of the events table through JPA, with Lombok generating the accessors,
 * the no-argument constructor JPA needs and toString.
 */
package com.epam.ticketbookingdata.model.impl;

import com.epam.ticketbookingdata.model.Event;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "events")
@Getter
@Setter
@NoArgsConstructor
@ToString
public class EventImpl implements Event {

    /**
     * The database assigns the id on insert, so before saving the primitive reads 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private String title;
    /**
     * TIMESTAMP keeps the time of day as well as the calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    private BigDecimal ticketPrice;

}
