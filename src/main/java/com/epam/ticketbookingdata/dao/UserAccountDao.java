/*
 * Spring Data repository for UserAccountImpl entities; its reads find an account through the
 * userId column, while the balance write targets the account's own id.
 */
package com.epam.ticketbookingdata.dao;

import com.epam.ticketbookingdata.model.UserAccount;
import com.epam.ticketbookingdata.model.impl.UserAccountImpl;

import java.math.BigDecimal;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserAccountDao extends JpaRepository<UserAccountImpl, Long> {
    UserAccount getUserAccountByUserId(long userId);

    /**
     * Sets only the balance of the account whose primary key is accountId, which is not the
     * userId, and returns the number of updated rows.
     */
    @Modifying
    @Query("UPDATE UserAccountImpl u SET u.balance = :balance WHERE u.id = :accountId")
    int updateUserAccount(@Param("accountId") long accountId, @Param("balance") BigDecimal balance);

    UserAccount findByUserId(long userId);
}
