/*
 * Exposes, through the Java class name set by the file annotation, one top-level function that
 * returns the HTTP status codes 100 to 507 from Ktor's HttpStatusCode constants. It holds no
 * state, and the list doesn't depend on call order or on anything else in the document.
 */
@file:JvmName("DefaultParamList")

package app.http.params

import io.ktor.http.HttpStatusCode

/**
 * Builds a new read-only list of 53 codes on each call, with nothing cached. The codes are ordered
 * by ascending number across the 1xx, 2xx, 3xx, 4xx and 5xx classes. For example, index 0 is
 * Continue (100), index 3 is OK (200), and the last entry is InsufficientStorage (507). Numbers
 * without an entry here, such as 418 and 428, never appear, so callers cannot rely on this list to
 * cover every code.
 */
internal fun all(): List<HttpStatusCode> {
    return listOf(
        HttpStatusCode.Continue,
        HttpStatusCode.SwitchingProtocols,
        HttpStatusCode.Processing,
        HttpStatusCode.OK,
        HttpStatusCode.Created,
        HttpStatusCode.Accepted,
        HttpStatusCode.NonAuthoritativeInformation,
        HttpStatusCode.NoContent,
        HttpStatusCode.ResetContent,
        HttpStatusCode.PartialContent,
        HttpStatusCode.MultiStatus,
        HttpStatusCode.MultipleChoices,
        HttpStatusCode.MovedPermanently,
        HttpStatusCode.Found,
        HttpStatusCode.SeeOther,
        HttpStatusCode.NotModified,
        HttpStatusCode.UseProxy,
        HttpStatusCode.SwitchProxy,
        HttpStatusCode.TemporaryRedirect,
        HttpStatusCode.PermanentRedirect,
        HttpStatusCode.BadRequest,
        HttpStatusCode.Unauthorized,
        HttpStatusCode.PaymentRequired,
        HttpStatusCode.Forbidden,
        HttpStatusCode.NotFound,
        HttpStatusCode.MethodNotAllowed,
        HttpStatusCode.NotAcceptable,
        HttpStatusCode.ProxyAuthenticationRequired,
        HttpStatusCode.RequestTimeout,
        HttpStatusCode.Conflict,
        HttpStatusCode.Gone,
        HttpStatusCode.LengthRequired,
        HttpStatusCode.PreconditionFailed,
        HttpStatusCode.PayloadTooLarge,
        HttpStatusCode.RequestURITooLong,
        HttpStatusCode.UnsupportedMediaType,
        HttpStatusCode.RequestedRangeNotSatisfiable,
        HttpStatusCode.ExpectationFailed,
        HttpStatusCode.UnprocessableEntity,
        HttpStatusCode.Locked,
        HttpStatusCode.FailedDependency,
        HttpStatusCode.TooEarly,
        HttpStatusCode.UpgradeRequired,
        HttpStatusCode.TooManyRequests,
        HttpStatusCode.RequestHeaderFieldTooLarge,
        HttpStatusCode.InternalServerError,
        HttpStatusCode.NotImplemented,
        HttpStatusCode.BadGateway,
        HttpStatusCode.ServiceUnavailable,
        HttpStatusCode.GatewayTimeout,
        HttpStatusCode.VersionNotSupported,
        HttpStatusCode.VariantAlsoNegotiates,
        HttpStatusCode.InsufficientStorage,
    )
}
