/*
 * Model contract for a user's account, linked to its user by userId and holding a BigDecimal
 * balance.
 */
package com.epam.ticketbookingdata.model;

import java.math.BigDecimal;

public interface UserAccount {
    long getId();

    void setId(long id);

    long getUserId();

    void setUserId(long userId);

    BigDecimal getBalance();

    void setBalance(BigDecimal amount);
}
