// Stand-in for Fortumo's PaymentRequest (no registry serves it): the stand-in payment does not
// depend on what the request asks for, so nothing of it is kept.
package mp;

public final class PaymentRequest {

    private PaymentRequest() {
    }

    public static final class PaymentRequestBuilder {

        public void setService(String serviceId, String appSecret) {
        }

        public void setDisplayString(String displayString) {
        }

        public void setIcon(int drawableId) {
        }

        public PaymentRequest build() {
            return new PaymentRequest();
        }
    }
}
