package com.example.postermaker.helpers

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

/**
 * The S3 client behind template, font, sticker and thumbnail downloads. It talks path-style to the
 * endpoint in the system property "s3.endpoint" (the S3 stand-in server on this machine), and is
 * rebuilt when that setting changes.
 */
class AWSClient {
    private var client: AmazonS3Client? = null
    private var clientEndpoint: String? = null

    val s3Client: AmazonS3Client?
        @Synchronized get() {
            val endpoint = System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT)
            if (client == null || endpoint != clientEndpoint) {
                client = AmazonS3Client(BasicAWSCredentials("placeholder", "placeholder"), Region.getRegion(Regions.US_EAST_1)).apply {
                    setEndpoint(endpoint)
                    setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                }
                clientEndpoint = endpoint
            }
            return client
        }

    companion object {
        const val ENDPOINT_PROPERTY = "s3.endpoint"
        const val DEFAULT_ENDPOINT = "http://127.0.0.1:9000"
        val shared = AWSClient()
    }
}
