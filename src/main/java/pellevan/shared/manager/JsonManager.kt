/*
 * Builds one JsonObject with six nested sections, reading each from SystemInfo in turn. The string
 * form only serializes that same tree. RAM, screen and storage are measured again on every call,
 * so two calls can differ there. Processor and GPU come from values that SystemInfo builds once
 * and keeps.
 */
package pellevan.shared.manager

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import pellevan.shared.platform.SystemInfo

/**
 * Serializes the device's system info (device, RAM, screen, storage, processor, GPU) as JSON.
 */
class JsonManager(private val dependencies: Dependencies) {
    interface Dependencies {
        val systemInfo: SystemInfo
    }

    /**
     * Sections are added in a fixed order: device, ram, screen, storage, processor, gpu.
     */
    fun serializeSystemInfoToJsonElement(): JsonElement {
        val info = dependencies.systemInfo
        val root = JsonObject()
        root.add("device", JsonObject().apply {
            addProperty("manufacturer", info.device.manufacturer)
            addProperty("model", info.device.model)
            addProperty("os", info.device.os)
        })
        // A fresh reading on every call, not a kept value.
        val ram = info.calculateRam()
        root.add("ram", JsonObject().apply {
            addProperty("free", ram.free)
            addProperty("total", ram.total)
        })
        val screen = info.calculateScreen()
        root.add("screen", JsonObject().apply {
            addProperty("dpi", screen.dpi)
            addProperty("height", screen.height)
            addProperty("width", screen.width)
        })
        val storage = info.calculateStorage()
        root.add("storage", JsonObject().apply {
            // The camelCase fields are written under snake_case keys.
            addProperty("main_free", storage.mainFree)
            addProperty("main_total", storage.mainTotal)
            addProperty("sd_free", storage.sdFree)
            addProperty("sd_total", storage.sdTotal)
        })
        val processor = info.processor
        root.add("processor", JsonObject().apply {
            addProperty("cores", processor.cores)
            addProperty("frequency_max", processor.frequencyMax)
            addProperty("frequency_min", processor.frequencyMin)
            addProperty("name", processor.name)
            addProperty("vendor", processor.vendor)
        })
        root.add("gpu", JsonObject().apply {
            addProperty("name", info.gpu.name)
            addProperty("vendor", info.gpu.vendor)
        })
        return root
    }

    /**
     * Gson's toString gives compact JSON with no whitespace, such as
     * {"device":{"manufacturer":...},"ram":{...},...}.
     */
    fun serializeSystemInfoToString(): String = serializeSystemInfoToJsonElement().toString()
}
