/*
 * Spring Data repository for UserImpl entities, with a derived email lookup that returns one user
 * and a derived name lookup that returns every matching user.
 */
package com.epam.ticketbookingdata.dao;

import com.epam.ticketbookingdata.model.User;
import com.epam.ticketbookingdata.model.impl.UserImpl;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDao extends JpaRepository<UserImpl, Long> {
    User getUserByEmail(String email);

    List<User> getUsersByName(String name);
}
