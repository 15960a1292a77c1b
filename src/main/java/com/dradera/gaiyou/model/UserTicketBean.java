/*
 * Splits the ticket list by status: each public getter passes its status code to getStatusTicket,
 * which returns a new list of the matching tickets.
 */
package com.dradera.gaiyou.model;

import java.util.ArrayList;
import java.util.List;

public class UserTicketBean {

    public List<TicketBean> ticketDtoList;
    public ArrayList<TicketBean> getUnUseTicket(){
        return getStatusTicket("1000");
    }

    public ArrayList<TicketBean> getUsedTicket(){
        return getStatusTicket("1100");
    }

    public ArrayList<TicketBean> getOverdueTicket() {
        return getStatusTicket("1200");
    }

    /**
     * A null ticketDtoList yields an empty list, never null; calling equals on status also lets
     * tickets with a null status simply fail to match.
     */
    private ArrayList<TicketBean> getStatusTicket(String status) {
        ArrayList<TicketBean> list = new ArrayList<>();
        if (ticketDtoList != null) {
            for (TicketBean item : ticketDtoList) {
                if (status.equals(item.status)) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
