/*
 * Starts the Spring Boot application, enabling JPA repositories in the dao package, entity
 * scanning in the model package and JMS support, so the controllers, facade and message queue are
 * wired together at startup.
 */
package com.epam.ticketbookingdata;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jms.annotation.EnableJms;

@SpringBootApplication
@EnableJpaRepositories("com.epam.ticketbookingdata.dao")
@EntityScan(basePackages = {"com.epam.ticketbookingdata.model"})
@EnableJms
public class TicketBookingDataApplication {

	public static void main(String[] args) {
		SpringApplication.run(TicketBookingDataApplication.class, args);
	}

}
