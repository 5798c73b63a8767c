/*
 * Handles failures from request handlers by writing the reply straight onto the servlet response
 * instead of choosing a view or error page.
 */
package com.epam.ticketbookingdata.exeption;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * Answers any exception a handler throws with 400 and the exception's message as plain text.
 */
public class SimpleTextExceptionHandler implements HandlerExceptionResolver {

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response,
                                         Object handler, Exception ex) {
        try {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.setContentType("text/plain;charset=UTF-8");
            // String.valueOf turns a null message into the text "null" instead of throwing while
            // writing the body.
            response.getWriter().write(String.valueOf(ex.getMessage()));
            // An empty ModelAndView tells Spring the exception is handled and no view needs
            // rendering.
            return new ModelAndView();
        } catch (IOException e) {
            // Returning null lets Spring pass the exception on to the next resolver when the body
            // could not be written.
            return null;
        }
    }
}
