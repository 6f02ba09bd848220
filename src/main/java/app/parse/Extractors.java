package app.parse;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import java.util.List;

/** The platform's decoders for a media type. */
public final class Extractors {
    private Extractors() {
    }

    public static List extractAll(String mimeType, boolean secure, boolean tunneling) throws ParseFailure {
        try {
            return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw new ParseFailure(e);
        }
    }

    /** The decoders could not be queried. */
    public static final class ParseFailure extends Exception {
        public ParseFailure(Throwable cause) {
            super(cause);
        }
    }
}
