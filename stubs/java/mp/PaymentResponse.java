// Stand-in for Fortumo's PaymentResponse (no registry serves it): the game reads nothing of it.
package mp;

public final class PaymentResponse {

    PaymentResponse() {
    }
}
