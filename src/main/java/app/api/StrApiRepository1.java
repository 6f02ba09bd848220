package app.api;

/** The repository that every presenter uses to reach the endpoints. */
public class StrApiRepository1 extends ApiService {
    public StrApiRepository1() {
    }

    public StrApiRepository1(int unused) {
    }
}
