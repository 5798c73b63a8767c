/*
 * Maps REST calls under /api/events onto BookingFacade and converts the returned Event objects
 * into EventDTO responses through convertToEventDTO. The lookup by id answers 404 when the facade
 * returns null, and update and delete fetch the event first to choose between 404 and doing the
 * work. The title search answers 204 on an empty page, while the day search returns 200 even when
 * its list is empty.
 */
package com.epam.ticketbookingdata.controller;

import com.epam.ticketbookingdata.dto.EventDTO;
import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.Event;
import com.epam.ticketbookingdata.model.impl.EventImpl;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/events")
public class EventController {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventController.class);

    private final BookingFacade bookingFacade;

    @Autowired
    public EventController(BookingFacade bookingFacade) {
        this.bookingFacade = bookingFacade;
    }

    @GetMapping("/{eventId}")
    public ResponseEntity<EventDTO> getEventById(@PathVariable long eventId) {
        LOGGER.info("Calling getEventById with eventId: {}", eventId);

        Event event = bookingFacade.getEventById(eventId);
        if (event != null) {
            EventDTO eventDTO = convertToEventDTO(event);
            return ResponseEntity.ok(eventDTO);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @GetMapping("/title/{title}")
    public ResponseEntity<List<EventDTO>> getEventsByTitle(@PathVariable String title,
                                                           @RequestParam int pageSize,
                                                           @RequestParam int pageNum) {
        LOGGER.info("Calling getEventsByTitle with title: {}, pageSize: {}, pageNum: {}", title, pageSize, pageNum);

        // pageSize and pageNum are passed through unchecked, and how pages are counted is left to
        // the facade.
        List<Event> events = bookingFacade.getEventsByTitle(title, pageSize, pageNum);
        if (events.isEmpty()) {
            return ResponseEntity.noContent().build();
        } else {
            List<EventDTO> eventDTOs = convertToEventDTOList(events);
            return ResponseEntity.ok(eventDTOs);
        }
    }

    @GetMapping("/day/{day}")
    public ResponseEntity<List<EventDTO>> getEventsForDay(@PathVariable Date day,
                                                          @RequestParam int pageSize,
                                                          @RequestParam int pageNum) {
        LOGGER.info("Calling getEventsForDay with day: {}, pageSize: {}, pageNum: {}", day, pageSize, pageNum);

        // There is no emptiness check here: a day without events gives 200 with an empty list
        // body.
        List<Event> events = bookingFacade.getEventsForDay(day, pageSize, pageNum);
        List<EventDTO> eventDTOs = convertToEventDTOList(events);
        return ResponseEntity.ok(eventDTOs);
    }

    @PostMapping
    public ResponseEntity<EventDTO> createEvent(@RequestBody EventDTO eventDTO) {
        LOGGER.info("Calling createEvent with event: {}", eventDTO);

        // Only title and date are copied from the request, so any id in the DTO is ignored and the
        // id in the response comes from the event that the facade returns.
        EventImpl newEvent = new EventImpl();
        newEvent.setTitle(eventDTO.getTitle());
        newEvent.setDate(eventDTO.getDate());
        Event createdEvent = bookingFacade.createEvent(newEvent);
        EventDTO createdEventDTO = convertToEventDTO(createdEvent);
        // Creation answers 201 with the stored event as converted by convertToEventDTO.
        return ResponseEntity.status(HttpStatus.CREATED).body(createdEventDTO);
    }

@PutMapping("/{eventId}")
public ResponseEntity<EventDTO> updateEvent(@PathVariable long eventId, @RequestBody EventDTO eventDTO) {
    LOGGER.info("Calling updateEvent with eventId: {}", eventId);

    // The existing event is loaded and changed in place, and both setters receive whatever the
    // body holds, null values included.
    Event event = bookingFacade.getEventById(eventId);
    if (event != null) {
        event.setTitle(eventDTO.getTitle());
        event.setDate(eventDTO.getDate());
        // The cast requires getEventById to return an EventImpl, the type updateEvent accepts, and
        // the facade's result replaces the local reference so the response shows what was saved.
        event = bookingFacade.updateEvent((EventImpl) event);
        EventDTO updatedEventDTO = convertToEventDTO(event);
        return ResponseEntity.ok(updatedEventDTO);
    } else {
        return ResponseEntity.notFound().build();
    }
}

    @DeleteMapping("/{eventId}")
    public ResponseEntity<Void> deleteEvent(@PathVariable long eventId) {
        LOGGER.info("Calling deleteEvent with eventId: {}", eventId);

        // The existence check lets a missing id answer 404; deleteEvent's own result is not used.
        Event event = bookingFacade.getEventById(eventId);
        if (event != null) {
            bookingFacade.deleteEvent(eventId);
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Only id, title and date are copied into the response object.
     */
    private EventDTO convertToEventDTO(Event event) {
        EventDTO eventDTO = new EventDTO();
        eventDTO.setId(event.getId());
        eventDTO.setTitle(event.getTitle());
        eventDTO.setDate(event.getDate());
        return eventDTO;
    }

    private List<EventDTO> convertToEventDTOList(List<Event> events) {
        return events.stream()
                .map(this::convertToEventDTO)
                .collect(Collectors.toList());
    }
}
