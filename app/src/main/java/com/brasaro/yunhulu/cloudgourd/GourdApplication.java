/*
 * At start-up, sets up the preferences helper and Fresco, then checks the disk cache for the
 * "MyService" entry. When that entry is absent or unreadable, it reads the bundled service list
 * and writes each section's services under that section's key. It also writes the chosen services
 * under "MyService", so later launches read the cache instead of the raw file.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.app.Application;

import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GourdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtils.init(this);
        // Images are decoded in Java: the app ships no native image libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        // getAsObject also gives null for an unreadable file, so a damaged entry is rewritten from
        // the bundled list as well.
        if (ACache.get(this).getAsObject("MyService") == null) {
            writeFirstServices();
        }
    }

    /**
     * Writes the service sections of res/raw/services.json, each under its key, and the chosen
     * services under "MyService", ending with the entry that opens the whole list. The tag of a
     * section is its place in the file, from 1.
     */
    private void writeFirstServices() {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getResources().openRawResource(R.raw.services), StandardCharsets.UTF_8)).getAsJsonObject();
        ACache cache = ACache.get(this);
        ArrayList<MyServiceBean> chosen = new ArrayList<>();
        JsonArray sections = data.getAsJsonArray("sections");
        // The tag counts from 1 while the array index counts from 0; for two sections A and B, B
        // gets tag 2.
        for (int tag = 1; tag <= sections.size(); tag++) {
            JsonObject section = sections.get(tag - 1).getAsJsonObject();
            // getIdentifier gives 0 when no mipmap has that name.
            int icon = mipmap(section.get("icon").getAsString());
            JsonArray services = section.getAsJsonArray("services");
            ArrayList<MyServiceBean> list = new ArrayList<>();
            for (int position = 0; position < services.size(); position++) {
                JsonArray service = services.get(position).getAsJsonArray();
                String name = service.get(0).getAsString();
                // An entry is chosen when it has more than two elements; only the presence of the
                // third element counts, not its value.
                boolean isChosen = service.size() > 2;
                // The position is the entry's index within its section, and the entry's second
                // element goes in as the last argument.
                list.add(new MyServiceBean(name, icon, position, isChosen, service.get(1).getAsInt()));
                if (isChosen) {
                    // The chosen copy also carries the section tag: the second entry ["x", 7, 1]
                    // of section B adds a bean with position 1 and tag 2.
                    chosen.add(new MyServiceBean(name, icon, position, true, tag, service.get(1).getAsInt()));
                }
            }
            // Each section's full list is written under the key named in the file, before the next
            // section is read.
            cache.put(section.get("key").getAsString(), list);
        }
        JsonArray all = data.getAsJsonArray("all");
        // The "all" array holds a name and a mipmap name; its bean has position 0, is not chosen,
        // and is added last, after every chosen service.
        chosen.add(new MyServiceBean(all.get(0).getAsString(), mipmap(all.get(1).getAsString()), 0, false, 0));
        cache.put("MyService", chosen);
    }

    private int mipmap(String name) {
        return getResources().getIdentifier(name, "mipmap", getPackageName());
    }
}
