/*
 * Serializable holder of six package-private strings, with no accessors or annotations.
 */
package com.lanlatro.epark.merchant.entity;

import java.io.Serializable;

public class InvoiceEntity implements Serializable {

     String id;
     String status;
     String buytime;
     String ticketname;
     String ticketnum;
     String payamount;

}
