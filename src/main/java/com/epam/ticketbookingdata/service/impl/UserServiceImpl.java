/*
 * Wraps UserDao for user lookup, creation, update and deletion, logging most calls. A lookup by id
 * returns null when the user is absent, create and update both delegate to save, and getUsers
 * lists every user outside the UserService interface.
 */
package com.epam.ticketbookingdata.service.impl;

import com.epam.ticketbookingdata.dao.UserDao;
import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.UserImpl;
import com.epam.ticketbookingdata.service.UserService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserServiceImpl.class);
    private final UserDao userDao;

    @Autowired
    public UserServiceImpl(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public UserImpl getUserById(long userId) {
        LOGGER.info("Fetching user with ID: {}", userId);
        return userDao.findById(userId).orElse(null);
    }

    @Override
    public User getUserByEmail(String email) {
        LOGGER.info("Fetching user by email: {}", email);
        return userDao.getUserByEmail(email);
    }

    @Override
    public List<User> getUsersByName(String name) {
        LOGGER.info("Fetching users by name: {}", name);
        return userDao.getUsersByName(name);
    }

    @Override
    public User createUser(UserImpl user) {
        LOGGER.info("Creating user: {}", user);
        return userDao.save(user);
    }

    @Override
    public User updateUser(UserImpl user) {
        LOGGER.info("Updating user: {}", user);
        return userDao.save(user);
    }

    @Override
    public boolean deleteUser(long userId) {
        // Reports true whenever delete returns without throwing, and logs nothing.
        UserImpl userToDelete = userDao.getById(userId);
        userDao.delete(userToDelete);
        return true;
    }

    /**
     * Not declared in UserService, so it is reachable only through a UserServiceImpl reference.
     */
    public List<UserImpl> getUsers() {
        LOGGER.info("Fetching all users");
        return userDao.findAll();
    }

}
