/*
 * Registers SimpleTextExceptionHandler as a Spring MVC exception resolver and imports WebConfig,
 * whose @EnableWebMvc makes Spring gather every WebMvcConfigurer, this one included, and call its
 * configureHandlerExceptionResolvers when building the resolver chain.
 */
package com.epam.ticketbookingdata.config;

import com.epam.ticketbookingdata.exeption.SimpleTextExceptionHandler;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@Import(WebConfig.class)
public class TicketBookingDataApplicationConfig implements WebMvcConfigurer {

    @Override
    public void configureHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
        resolvers.add(new SimpleTextExceptionHandler());
    }
}
