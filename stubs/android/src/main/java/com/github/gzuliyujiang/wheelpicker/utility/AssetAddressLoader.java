// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): reads an address JSON file from the app's assets (synchronously) and hands the parsed provinces to the receiver (an empty list when the asset is missing).
package com.github.gzuliyujiang.wheelpicker.utility;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AssetAddressLoader implements AddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.path = path;
    }

    @Override
    public void loadJson(AddressReceiver receiver, AddressParser parser) {
        String text;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            receiver.onAddressReceived(new ArrayList<>());
            return;
        }
        receiver.onAddressReceived(parser.parseData(text));
    }
}
