/*
 * Declares user lookup by id, email or name, and creating, updating and deleting users.
 */
package com.epam.ticketbookingdata.service;

import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.UserImpl;

import java.util.List;

public interface UserService {

    User getUserById(long userId);
    User getUserByEmail(String email);
    List<User> getUsersByName(String name);
    User createUser(UserImpl user);
    User updateUser(UserImpl user);
    boolean deleteUser(long userId);

}
