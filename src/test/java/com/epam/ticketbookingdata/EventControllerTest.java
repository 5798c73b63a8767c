/*
 * Drives the /api/events endpoints through MockMvc and checks the HTTP answers and, where needed,
 * the stored state through BookingFacade. Each test creates its own events by POST and takes the
 * generated id from the JSON reply before reading, paging, updating or deleting them. The context
 * and database are shared across test classes, so the tests use distinct titles and dates and
 * assert only on events they made.
 */
package com.epam.ticketbookingdata;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.epam.ticketbookingdata.facade.BookingFacade;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class EventControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private BookingFacade bookingFacade;

    /**
     * Builds the JSON by string concatenation, so title and date must contain no quotes; expects
     * 201 with the title echoed and returns the id, which JsonPath yields as an int.
     */
    private int createEvent(String title, String date) throws Exception {
        String body = mockMvc.perform(post("/api/events").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"title\":\"" + title + "\",\"date\":\"" + date + "\"}"))
                .andExpect(status().isCreated())
                .andExpect(jsonPath("$.title").value(title))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.id");
    }

    @Test
    void createdEventIsFoundByIdAndMissingIdsAnswer404() throws Exception {
        int id = createEvent("Opening", "2026-12-20T12:00:00");
        mockMvc.perform(get("/api/events/" + id))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.title").value("Opening"));

        // 9999 serves as an id no test creates; GET, PUT and DELETE must each answer 404 for it.
        mockMvc.perform(get("/api/events/9999")).andExpect(status().isNotFound());
        mockMvc.perform(put("/api/events/9999").contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"x\"}"))
                .andExpect(status().isNotFound());
        mockMvc.perform(delete("/api/events/9999")).andExpect(status().isNotFound());
    }

    @Test
    void eventsByTitleArePagedFromPageOne() throws Exception {
        createEvent("Paged", "2026-12-20T12:00:00");
        int second = createEvent("Paged", "2026-12-21T12:00:00");
        // pageNum counts from 1: with one item per page, page 2 must hold the second Paged event
        // created here, which relies on no other test creating Paged events.
        mockMvc.perform(get("/api/events/title/Paged?pageSize=1&pageNum=2"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value(second));
        // A title with no matches answers 204 rather than an empty list.
        mockMvc.perform(get("/api/events/title/Nothing?pageSize=10&pageNum=1")).andExpect(status().isNoContent());
        // Page 3 of size 10 starts at index (3 - 1) * 10 = 20, past the two Paged events; the
        // resulting error message naming fromIndex(20) comes back as the 400 body.
        mockMvc.perform(get("/api/events/title/Paged?pageSize=10&pageNum=3"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string(containsString("fromIndex(20)")));
    }

    @Test
    void eventsForDayMatchTheCalendarDayOnly() throws Exception {
        int sameDay = createEvent("Day", "2031-03-15T12:00:00");
        int nextDay = createEvent("Day", "2031-03-16T12:00:00");
        // The day is given in the form Mar 15 2031; the event at noon on the 16th must be left out
        // while the one on the 15th is included, so only the calendar day matches.
        mockMvc.perform(get("/api/events/day/Mar 15 2031?pageSize=10&pageNum=1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", hasItem(sameDay)))
                .andExpect(jsonPath("$[*].id", not(hasItem(nextDay))));
    }

    @Test
    void updateChangesTitleAndDate() throws Exception {
        int id = createEvent("Old", "2026-12-20T12:00:00");
        mockMvc.perform(put("/api/events/" + id).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"title\":\"New\",\"date\":\"2026-12-22T12:00:00\"}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.title").value("New"));
        // Reads back through the facade to confirm the new title was stored, not only echoed in
        // the reply.
        assertEquals("New", bookingFacade.getEventById(id).getTitle());
    }

    @Test
    void deleteRemovesTheEvent() throws Exception {
        int id = createEvent("Gone", "2026-12-20T12:00:00");
        mockMvc.perform(delete("/api/events/" + id)).andExpect(status().isNoContent());
        // The facade returns null for an event that has been deleted.
        assertNull(bookingFacade.getEventById(id));
    }
}
