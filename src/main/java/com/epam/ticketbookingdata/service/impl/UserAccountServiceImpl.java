/*
 * Reads and changes account balances through UserAccountDao. Refill and withdrawal find the
 * account by user id, compute the new balance in Java from the loaded one, and write it by account
 * id in one update call. The class-level transaction covers every method, including plain reads.
 * Refill reports failure with null, withdrawal with exceptions.
 */
package com.epam.ticketbookingdata.service.impl;

import com.epam.ticketbookingdata.dao.UserAccountDao;
import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.model.impl.UserAccountImpl;
import com.epam.ticketbookingdata.service.UserAccountService;

import java.math.BigDecimal;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Transactional
@Service
public class UserAccountServiceImpl implements UserAccountService {

    private final UserAccountDao userAccountDao;
    private final Logger LOGGER = LoggerFactory.getLogger(UserAccountServiceImpl.class);

    @Autowired
    public UserAccountServiceImpl(UserAccountDao userAccountDao) {
        this.userAccountDao = userAccountDao;
    }

    @Override
    @Transactional
    public UserAccount refillAccount(long userId, BigDecimal amount) {
        UserAccount userAccount = userAccountDao.findByUserId(userId);
        if (userAccount != null) {
            BigDecimal currentBalance = userAccount.getBalance();
            // For example, a balance of 100.00 refilled with 25.50 becomes 125.50; a null amount
            // makes add throw NullPointerException.
            BigDecimal newBalance = currentBalance.add(amount);
            int rowsUpdated = userAccountDao.updateUserAccount(userAccount.getId(), newBalance);
            if (rowsUpdated > 0) {
                LOGGER.info("Refilling account for user with userId: {}. New balance: {}", userId, newBalance);
                // The loaded object is changed only after the DAO reports an updated row, so the
                // returned account matches what was written.
                userAccount.setBalance(newBalance);
                return userAccount;
            } else {
                LOGGER.error("Failed to update user account for userId: {}", userId);
                return null;
            }
        } else {
            LOGGER.error("UserAccount not found for userId: {}", userId);
            return null;
        }
    }



    @Override
    @Transactional
    public boolean withdrawFromAccount(long userId, BigDecimal amount) {
        UserAccount userAccount = userAccountDao.findByUserId(userId);
        if (userAccount == null) {
            throw new IllegalArgumentException("User account not found for userId: " + userId);
        }

        BigDecimal currentBalance = userAccount.getBalance();
        // Equal amounts pass: a balance of 50 with a withdrawal of 50 leaves 0, while a withdrawal
        // of 60 throws.
        if (currentBalance.compareTo(amount) < 0) {
            // Both exceptions here are unchecked, so the surrounding transaction rolls back under
            // the default rule.
            throw new IllegalStateException("Insufficient funds for userId: " + userId);
        }

        BigDecimal newBalance = currentBalance.subtract(amount);
        userAccountDao.updateUserAccount(userAccount.getId(), newBalance);
        return true;
    }



    @Override
    public UserAccount getUserAccount(long userId) {
        return userAccountDao.getUserAccountByUserId(userId);
    }

    @Override
    @Transactional
    public UserAccount updateUserAccount(UserAccountImpl userAccount) {
        // Only the id and balance of the given object are written; null comes back when no row has
        // that id.
        int rowsUpdated = userAccountDao.updateUserAccount(userAccount.getId(), userAccount.getBalance());
        if (rowsUpdated > 0) {
            return userAccount;
        } else {
            return null;
        }
    }

}
