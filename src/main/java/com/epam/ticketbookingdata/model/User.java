/*
 * Model contract for a user with readable and writable id, name and email.
 */
package com.epam.ticketbookingdata.model;

public interface User {
    long getId();

    void setId(long id);

    String getName();

    void setName(String name);

    String getEmail();

    void setEmail(String email);
}
