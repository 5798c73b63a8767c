/*
 * Checks account refills over REST and withdrawals through UserAccountService, seeding balances
 * directly with UserAccountDao. Each case makes a fresh user, with or without an account, and
 * reads the stored balance back through the DAO to compare.
 */
package com.epam.ticketbookingdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.epam.ticketbookingdata.dao.UserAccountDao;
import com.epam.ticketbookingdata.facade.BookingFacade;
import com.epam.ticketbookingdata.model.impl.UserAccountImpl;
import com.epam.ticketbookingdata.model.impl.UserImpl;
import com.epam.ticketbookingdata.service.UserAccountService;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
class UserAccountTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private BookingFacade bookingFacade;

    @Autowired
    private UserAccountDao userAccountDao;

    @Autowired
    private UserAccountService userAccountService;

    /**
     * A null balance leaves the user with no account row, the case both tests use to provoke a
     * refusal.
     */
    private long userWithBalance(String balance) {
        long userId = bookingFacade.createUser(new UserImpl()).getId();
        if (balance != null) {
            UserAccountImpl account = new UserAccountImpl();
            account.setUserId(userId);
            account.setBalance(new BigDecimal(balance));
            userAccountDao.save(account);
        }
        return userId;
    }

    private BigDecimal balanceOf(long userId) {
        // Called only for users created with an account.
        return userAccountDao.findByUserId(userId).getBalance();
    }

    @Test
    void refillAddsToTheStoredBalance() throws Exception {
        long userId = userWithBalance("50.00");
        // 50.00 plus 20.50 gives 70.50, and the reply must show it with two decimals.
        mockMvc.perform(post("/api/users/" + userId + "/refillAccount?amount=20.50"))
                .andExpect(status().isOk())
                .andExpect(content().string("Account refilled successfully. New balance: 70.50"));
        // BigDecimal.equals also compares scale, so the stored value must be 70.50 with scale 2,
        // not 70.5.
        assertEquals(new BigDecimal("70.50"), balanceOf(userId));

        long withoutAccount = userWithBalance(null);
        // Without an account the refill is refused with 400 and a fixed text.
        mockMvc.perform(post("/api/users/" + withoutAccount + "/refillAccount?amount=20.50"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Failed to refill account."));
    }

    @Test
    void withdrawLowersTheBalanceAndRefusesShortFundsOrNoAccount() {
        long userId = userWithBalance("30.00");
        assertTrue(userAccountService.withdrawFromAccount(userId, new BigDecimal("30.00")));
        // signum checks for zero at any scale, since 0.00 and 0 differ under equals.
        assertEquals(0, balanceOf(userId).signum());
        // With the balance at zero, even 0.01 is too much and must throw IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> userAccountService.withdrawFromAccount(userId, new BigDecimal("0.01")));
        // A user with no account throws IllegalArgumentException instead, so the two failures can
        // be told apart by type.
        assertThrows(IllegalArgumentException.class,
                () -> userAccountService.withdrawFromAccount(userWithBalance(null), BigDecimal.ONE));
    }
}
