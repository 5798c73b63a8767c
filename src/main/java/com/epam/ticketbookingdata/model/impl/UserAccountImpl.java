/*
 * Maps a user's balance to the user_accounts table, linking it to a user only through the plain
 * userId number, with no JPA relation declared.
 */
package com.epam.ticketbookingdata.model.impl;

import com.epam.ticketbookingdata.model.UserAccount;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "user_accounts")
@Getter
@Setter
@NoArgsConstructor
@ToString
public class UserAccountImpl implements UserAccount {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    /**
     * A primitive, so an account saved without calling setUserId is linked to user 0.
     */
    private long userId;
    /**
     * BigDecimal holds exact decimal amounts, so cents do not drift the way they would with
     * double.
     */
    private BigDecimal balance;

}
