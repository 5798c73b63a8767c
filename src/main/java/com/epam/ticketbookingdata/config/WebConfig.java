/*
 * Turns on full Spring MVC configuration and adds SimpleTextExceptionHandler to the shared handler
 * exception resolver list.
 */
package com.epam.ticketbookingdata.config;

import com.epam.ticketbookingdata.exeption.SimpleTextExceptionHandler;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@EnableWebMvc
@Configuration
public class WebConfig implements WebMvcConfigurer {

    /**
     * Once this list is not empty, Spring MVC does not add its default exception resolvers, so
     * controller exceptions are resolved only by the handlers added here.
     */
    @Override
    public void configureHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
        resolvers.add(new SimpleTextExceptionHandler());
    }
}
