CREATE TABLE IF NOT EXISTS environment (
    environment_id VARCHAR(64) NOT NULL PRIMARY KEY,
    environment_name VARCHAR(255) NOT NULL UNIQUE,
    tenant_id VARCHAR(64),
    schema_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS webapp (
    webapp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    webapp_name VARCHAR(255) NOT NULL UNIQUE,
    webapp_properties TEXT
);

CREATE TABLE IF NOT EXISTS webapp_content (
    webapp_id INT NOT NULL,
    webapp_resource_path VARCHAR(512) NOT NULL,
    webapp_content_part LONGBLOB NOT NULL,
    PRIMARY KEY (webapp_id, webapp_resource_path),
    FOREIGN KEY (webapp_id) REFERENCES webapp (webapp_id)
);
