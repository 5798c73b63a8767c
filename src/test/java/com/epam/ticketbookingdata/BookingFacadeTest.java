/*
 * Exercises the user operations of BookingFacade against the shared Spring context: two users are
 * created, found by id, email and name, then one is renamed and the other deleted.
 */
package com.epam.ticketbookingdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.UserImpl;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Same annotations as the MockMvc tests so that all share one context, one database and one broker.
 */
@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class BookingFacadeTest {

    @Autowired
    private BookingFacade bookingFacade;

    /**
     * Saves through the facade and returns what it hands back, whose generated id drives the later
     * lookups.
     */
    private User createUser(String name, String email) {
        UserImpl user = new UserImpl();
        user.setName(name);
        user.setEmail(email);
        return bookingFacade.createUser(user);
    }

    @Test
    void usersAreCreatedFoundUpdatedAndDeleted() {
        User ann = createUser("Ann", "ann@example.com");
        User bob = createUser("Bob", "bob@example.com");

        assertEquals("ann@example.com", bookingFacade.getUserById(ann.getId()).getEmail());
        assertEquals(bob.getId(), bookingFacade.getUserByEmail("bob@example.com").getId());
        // Expects exactly one Ann, which holds only while no other test in the shared database
        // creates a user with that name.
        assertEquals(1, bookingFacade.getUsersByName("Ann").size());
        // Other tests add users to the same database, so only a lower bound on the total is
        // checked; the cast relies on getUsers returning a List.
        assertTrue(((List<?>) bookingFacade.getUsers()).size() >= 2);

        ann.setName("Anna");
        // The return value is ignored; the rename is proved by reading the user back by id.
        bookingFacade.updateUser(ann);
        assertEquals("Anna", bookingFacade.getUserById(ann.getId()).getName());

        assertTrue(bookingFacade.deleteUser(bob.getId()));
        // A deleted id reads back as null rather than throwing.
        assertNull(bookingFacade.getUserById(bob.getId()));
    }
}
