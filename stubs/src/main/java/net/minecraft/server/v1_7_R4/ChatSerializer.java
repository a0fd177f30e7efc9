// Stand-in for the server's chat JSON reader, lenient as the server's.
package net.minecraft.server.v1_7_R4;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ChatSerializer {
    public static IChatBaseComponent a(String json) {
        String text = new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
        return () -> text;
    }
}
