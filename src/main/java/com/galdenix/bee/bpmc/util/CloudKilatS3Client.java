/*
 * Extends the AWS SDK S3 client only to change how presigned URLs are made; every constructor
 * passes its arguments straight to the parent. generatePresignedUrl gives requests without an
 * expiry a 15-minute lifetime, builds the request for the bucket, key and HTTP method, signs it
 * and turns it into a URL.
 */
package com.galdenix.bee.bpmc.util;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.Request;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpClient;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.internal.ServiceUtils;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;

import java.net.URL;
import java.util.Date;

public class CloudKilatS3Client extends AmazonS3Client{

    public CloudKilatS3Client(AWSCredentials credentials) {
        super(credentials);
    }

    public CloudKilatS3Client(AWSCredentials credentials, ClientConfiguration clientConfiguration) {
        super(credentials, clientConfiguration);
    }

    public CloudKilatS3Client(AWSCredentialsProvider credentialsProvider) {
        super(credentialsProvider);
    }

    public CloudKilatS3Client(AWSCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        super(credentialsProvider, clientConfiguration);
    }

    public CloudKilatS3Client(ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
    }

    public CloudKilatS3Client(AWSCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration, HttpClient httpClient) {
        super(credentialsProvider, clientConfiguration, httpClient);
    }
    
    @Override
    public URL generatePresignedUrl(GeneratePresignedUrlRequest generatePresignedUrlRequest) throws AmazonClientException {
        String bucketName = generatePresignedUrlRequest.getBucketName();
        String key = generatePresignedUrlRequest.getKey();
        Date expiration = generatePresignedUrlRequest.getExpiration();
        // Sets the default on the caller's own request object: 1000 * 60 * 15 is 900,000 ms, so
        // the URL stays valid 15 minutes from now.
        if (expiration == null) {
            generatePresignedUrlRequest.setExpiration(new Date(System.currentTimeMillis() + 1000 * 60 * 15));
        }

        // The SDK HttpMethod is mapped to HttpMethodName by enum name, so GET stays GET.
        Request request = createRequest(
                bucketName, key, generatePresignedUrlRequest,
                HttpMethodName.valueOf(generatePresignedUrlRequest.getMethod().toString()));
        // Reads the expiration from the request again because the local variable still holds null
        // when the default was just applied.
        presignRequest(
                request, generatePresignedUrlRequest.getMethod(),
                bucketName, key, generatePresignedUrlRequest.getExpiration(), null);
        return ServiceUtils.convertRequestToUrl(request, true);
    }
}
