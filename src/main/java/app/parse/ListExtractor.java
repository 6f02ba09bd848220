package app.parse;

import java.util.List;

/** Lists the decoders for a media type. */
public interface ListExtractor {
    List extract(String mimeType, boolean secure, boolean tunneling) throws Extractors.ParseFailure;
}
