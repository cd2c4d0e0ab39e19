// STAND-IN for org.tensorflow.contrib.android.TensorFlowInferenceInterface (TensorFlow Android
// inference, native code that does not run on this host) running the app's person-segmentation
// model <externalFiles>/aa/aa.pb (DeepLab-style: uint8 image [1,H,W,3] in, int64 class per pixel
// out, 0 = background, 15 = person). It opens the model file like the real class, but the
// "model" here is plain image logic: the background colour is the commonest colour on the image
// border, every pixel connected to the border within a tolerance of that colour is background,
// and all other pixels are reported as class 15.
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class TensorFlowInferenceInterface {
    private static final String ASSET_FILE_PREFIX = "file:///android_asset/";
    private static final int BACKGROUND = 0;
    private static final int PERSON = 15;
    /** Largest per-channel difference from the border colour still counted as background. */
    private static final int TOLERANCE = 40;

    private final Map<String, byte[]> byteInputs = new HashMap<>();
    private final Map<String, long[]> inputDims = new HashMap<>();
    private final Map<String, long[]> outputs = new HashMap<>();

    public TensorFlowInferenceInterface(AssetManager assetManager, String model) {
        boolean hasAssetPrefix = model.startsWith(ASSET_FILE_PREFIX);
        InputStream is;
        try {
            is = assetManager.open(hasAssetPrefix ? model.substring(ASSET_FILE_PREFIX.length()) : model);
        } catch (IOException e) {
            if (hasAssetPrefix) {
                throw new RuntimeException("Failed to load model from '" + model + "'", e);
            }
            try {
                is = new FileInputStream(model);
            } catch (IOException e2) {
                throw new RuntimeException("Failed to load model from '" + model + "'", e2);
            }
        }
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }

    public void feed(String inputName, byte[] src, long... dims) {
        byteInputs.put(inputName, src);
        inputDims.put(inputName, dims);
    }

    public void run(String[] outputNames) {
        if (byteInputs.isEmpty()) {
            throw new IllegalStateException("No input fed");
        }
        String input = byteInputs.keySet().iterator().next();
        long[] dims = inputDims.get(input);
        long[] labels = segment(byteInputs.get(input), (int) dims[2], (int) dims[1]);
        for (String name : outputNames) {
            outputs.put(name, labels);
        }
    }

    public void fetch(String outputName, long[] dst) {
        long[] out = outputs.get(outputName);
        if (out == null) {
            throw new IllegalArgumentException("Output '" + outputName + "' was not run");
        }
        System.arraycopy(out, 0, dst, 0, Math.min(out.length, dst.length));
    }

    public void close() {
        byteInputs.clear();
        inputDims.clear();
        outputs.clear();
    }

    private static long[] segment(byte[] rgb, int w, int h) {
        int n = w * h;
        int[] color = new int[n];
        for (int i = 0; i < n; i++) {
            color[i] = ((rgb[i * 3] & 0xFF) << 16) | ((rgb[i * 3 + 1] & 0xFF) << 8) | (rgb[i * 3 + 2] & 0xFF);
        }
        // The commonest border colour (quantised to 8 levels per channel), averaged over its pixels.
        Map<Integer, int[]> buckets = new HashMap<>();
        int[] best = null;
        for (int i = 0; i < n; i++) {
            int x = i % w, y = i / w;
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) {
                continue;
            }
            int c = color[i];
            int key = ((c >> 21) & 7) << 6 | ((c >> 13) & 7) << 3 | ((c >> 5) & 7);
            int[] sum = buckets.get(key);
            if (sum == null) {
                sum = new int[4];
                buckets.put(key, sum);
            }
            sum[0] += (c >> 16) & 0xFF;
            sum[1] += (c >> 8) & 0xFF;
            sum[2] += c & 0xFF;
            sum[3]++;
            if (best == null || sum[3] > best[3]) {
                best = sum;
            }
        }
        long[] labels = new long[n];
        java.util.Arrays.fill(labels, PERSON);
        if (best == null) {
            return labels;
        }
        int br = best[0] / best[3], bg = best[1] / best[3], bb = best[2] / best[3];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < n; i++) {
            int x = i % w, y = i / w;
            boolean border = x == 0 || y == 0 || x == w - 1 || y == h - 1;
            if (border && near(color[i], br, bg, bb)) {
                labels[i] = BACKGROUND;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && labels[j] != BACKGROUND && near(color[j], br, bg, bb)) {
                    labels[j] = BACKGROUND;
                    queue.add(j);
                }
            }
        }
        return labels;
    }

    private static boolean near(int c, int r, int g, int b) {
        return Math.abs(((c >> 16) & 0xFF) - r) <= TOLERANCE
                && Math.abs(((c >> 8) & 0xFF) - g) <= TOLERANCE
                && Math.abs((c & 0xFF) - b) <= TOLERANCE;
    }
}
