/* Stand-in for the EasyUpiPayment library's payment states (see EasyUpiPayment). */
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
