/*
 * Declares account operations keyed by user id: refilling, reading and withdrawing balance, plus
 * writing an account object back.
 */
package com.epam.ticketbookingdata.service;

import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.model.impl.UserAccountImpl;

import java.math.BigDecimal;

public interface UserAccountService {

    UserAccount refillAccount(long userId, BigDecimal amount);
    UserAccount getUserAccount(long userId);
    boolean withdrawFromAccount(long userId, BigDecimal amount);
    UserAccount updateUserAccount(UserAccountImpl userAccount);

}
