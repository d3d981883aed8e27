package app.json2

import bc.b_2
import okhttp3.ResponseBody as u0_2
import kotlin.reflect.KType as p
import pb.z_2
import wa.g_2

internal class JsonResponseConverter(private val kType: p) : ResponseConverter {
    companion object {
        /**
         * One Json instance, configured once by JsonConfigurer, is shared by every converter.
         */
        private val json = g_2.K(JsonConfigurer)
    }

    override fun convert(responseBody: u0_2?): Any? {
        // A null body or null text yields null; use closes the body either way.
        responseBody?.use { body ->
            val data = body.string() ?: return null

            return json.a(z_2.D0(b_2.d.b, kType), data)
        }
        return null
    }
}
